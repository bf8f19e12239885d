package app.analytics2;

/** Held by the branch finder's branch locator screen, which parses its replies itself. */
public class BranchParser {
}
