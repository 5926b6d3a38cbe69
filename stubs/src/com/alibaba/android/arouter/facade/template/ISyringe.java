// Stand-in for ARouter (com.alibaba:arouter-api 1.5.2): ISyringe, the generated <Class>$$ARouter$$Autowired injectors.
package com.alibaba.android.arouter.facade.template;

/**
 * Fills the @Autowired fields of target.
 */
public interface ISyringe {

    void inject(Object target);
}
