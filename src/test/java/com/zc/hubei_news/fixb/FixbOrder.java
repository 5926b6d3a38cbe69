package com.zc.hubei_news.fixb;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

/** Scratch (fixb): runs classes in a fixed order in one JVM; to be deleted. */
@RunWith(Suite.class)
@Suite.SuiteClasses({
        com.zc.hubei_news.modules.HomeFeedTest.class,
        com.zc.hubei_news.modules.VideoChannelTest.class,
        com.zc.hubei_news.ui.user.LoginTest.class,
        com.zc.hubei_news.ui.user.BindPhoneTest.class,
        com.zc.hubei_news.ui.shortVideo.ShortVideoRulesTest.class,
        com.zc.hubei_news.ui.shortVideo.ShortVideoTest.class,
        com.zc.hubei_news.ui.user.ReportRulesTest.class,
})
public class FixbOrder {
}
