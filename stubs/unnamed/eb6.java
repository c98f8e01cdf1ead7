// Stand-in for uCrop's crop-finished callback of its fragment (ya6); only on the dead cropMode == 2 path, no behaviour.
package unnamed;

public class eb6 {

    public eb6(ya6 fragment) {
    }
}
