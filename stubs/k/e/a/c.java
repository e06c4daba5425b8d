// Stand-in for ImmersionBar's BarParams.
package k.e.a;

public class c {

    public int a;
    public boolean t;
    public int u;
}
