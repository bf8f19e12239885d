package in.pelravex.logger;

public final class R {
    private R() {
    }
}
