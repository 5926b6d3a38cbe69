/*
 * Subclasses the AndroidX FileProvider with no added behaviour, giving the app a separate provider
 * class.
 */
package com.zc.hubei_news.base;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
