// Stand-in for the B4A RuntimePermissions library: zolalcheck makes one and calls none of its members.
package anywheresoftware.b4a.objects;

public class RuntimePermissions {
}
