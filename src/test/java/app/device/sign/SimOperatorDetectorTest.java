package app.device.sign;

import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The SIM operator. */
@RunWith(RobolectricTestRunner.class)
public class SimOperatorDetectorTest {

    @Test
    public void simOperatorJ28AsksForAServiceByHiddenName() {
        // The telephony service is asked for under a hidden name (""), which gives no service.
        assertThrows(NullPointerException.class, () -> SimOperatorDetector.getSimType(RuntimeEnvironment.getApplication()));
    }
}
