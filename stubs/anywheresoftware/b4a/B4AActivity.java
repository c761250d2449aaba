// Stand-in for B4A's runtime: marks a generated activity; it can take menu items.
package anywheresoftware.b4a;

public interface B4AActivity {
    void addMenuItem(B4AMenuItem item);
}
