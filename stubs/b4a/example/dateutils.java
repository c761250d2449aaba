// Stand-in for B4A's DateUtils library module: the app's modules only name it as a field type.
package b4a.example;

public class dateutils {
}
