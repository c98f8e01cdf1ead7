// Stand-in for the ads SDK's initialization listener (outside code).
package unnamed;

public interface InitializationListener {
    void onInitializationComplete(InitStatus initializationStatus);
}
