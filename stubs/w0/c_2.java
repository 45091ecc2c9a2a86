// Stand-in for Room's auto-closing open helper, a kind this database never uses.
package w0;

public class c_2 {
}
