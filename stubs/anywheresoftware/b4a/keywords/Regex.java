// Stand-in for the B4A runtime's Regex keywords: zolalcheck imports it and calls none of its members.
package anywheresoftware.b4a.keywords;

public class Regex {
}
