// Stand-in for the ads SDK's load error (outside code).
package unnamed;

public class AdLoadError {
    public final String message;

    public AdLoadError(String message) {
        this.message = message;
    }
}
