// Stand-in for Luban's top.zibin.luban.CompressionPredicate (which files to compress).
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
