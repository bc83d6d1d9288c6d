// Stand-in for the MiMo ad SDK's obfuscated video-player callback holder (c.a.a.a.a.n.a_2): only the
// callback interface the project implements.
package c.a.a.a.a.n;

public class a_2 {
    /** Player callbacks: start, end, pause, resume, mute change, buffering, progress, error, complete. */
    public interface u6b1au8975u77d8u7e92u7e92_2 {
        void onVideoStart();

        void onVideoEnd();

        void onVideoPause();

        void onVideoResume();

        void b(boolean mute);

        void b();

        void a(int currentTime, int duration);

        void d();

        void e();

        void a();
    }
}
