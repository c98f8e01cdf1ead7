// Stand-in for uCrop's UCropFragmentCallback (loading state and crop result); EditActivity implements it.
package unnamed;

public interface fb6 {
    void a(boolean b);

    void a(ya6.c result);
}
