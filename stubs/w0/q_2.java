// Stand-in for Room's copy-from-asset open helper, a kind this database never uses.
package w0;

public class q_2 {
    public d_2 g;
}
