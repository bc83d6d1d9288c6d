package app.device.sign;

/**
 * The result of a payment order: its status (0 = paid) and its amount in fen.
 */
public class AdTracker {
    public final int status;
    public final int amount;

    public AdTracker(int status, int amount) {
        this.status = status;
        this.amount = amount;
    }

    public int getStatus() {
        return status;
    }

    public int getAmount() {
        return amount;
    }
}
