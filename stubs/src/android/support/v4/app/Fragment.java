// Not a stand-in for a library the app uses: the served arouter-compiler 1.5.2 (RouteProcessor) looks this
// old support-library type up by name before it writes the route tables, and stops when it is missing.
// Nothing in the app extends or calls it.
package android.support.v4.app;

public class Fragment {
}
