// Stand-in for the SQLite support library's framework open-helper factory.
package a1;

public class c_2 {
}
