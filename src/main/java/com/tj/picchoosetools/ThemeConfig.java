/*
 * An empty class in the picture-chooser package that declares no members.
 */
package com.tj.picchoosetools;

public class ThemeConfig {
}
