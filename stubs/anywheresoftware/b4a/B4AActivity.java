// Stand-in for the B4A runtime's marker of its generated activities.
package anywheresoftware.b4a;

public interface B4AActivity {
}
