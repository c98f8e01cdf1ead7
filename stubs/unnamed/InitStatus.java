// Stand-in for the ads SDK's initialization status (outside code).
package unnamed;

public class InitStatus {
}
