// Stand-in for the ads SDK's ad request (outside code).
package unnamed;

public class AdRequestParams {
    public AdRequestParams(Builder builder) {
    }

    public static class Builder {
    }
}
