/*
 * Subclasses JPush's JCommonService and adds nothing: dump just passes its arguments to the
 * superclass.
 */
package com.zc.hubei_news.service;

import cn.jpush.android.service.JCommonService;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * 极光通信SERVICE
 */
public class MJCommonService extends JCommonService {

    @Override
    protected void dump(FileDescriptor fd, PrintWriter writer, String[] args) {
        super.dump(fd, writer, args);
    }
}
