/*
 * Stores PaymentQuery records in the database from App.getDaoConfig(). feeUserNo is the key for
 * existence checks and deletes, while listing filters by userId and type. Unlike HistoryDao, every
 * method lets DbException reach the caller.
 */
package com.zc.hubei_news.db;

import com.zc.hubei_news.base.App;
import com.zc.hubei_news.ui.payment.bean.PaymentQuery;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

public class PaymentCardHistoryDao {

    private DbManager db;

    public PaymentCardHistoryDao() {
        try {
            db = x.getDb(App.getDaoConfig());
        } catch (DbException e) {
            e.printStackTrace();
        }
    }


    /**判断是否存在
     * @param  index
     * @return
     * @throws DbException
     */
    public PaymentQuery exist(String index) throws DbException {
        // Matches on feeUserNo alone and ignores userId and type. Returns null when no row has
        // that number.
        return db.selector(PaymentQuery.class)
                .where("feeUserNo","=",index)
                .findFirst();
    }

    /**添加卡号支付记录
     * @param
     * @throws DbException
     */
    public void addPaymentCard(PaymentQuery paymentQuerys) throws DbException {
        // The existence check decides between update and insert, so this method never inserts a
        // card number that is already stored.
        PaymentQuery keyWord = exist(paymentQuerys.getFeeUserNo());
        if (keyWord != null) {
            db.update(keyWord);
        } else {
            db.save(paymentQuerys);
        }
    }

    /**删除卡号支付记录
     * @param
     * @throws DbException
     */
    public void detelePaymentCard(String feeUserNo) throws DbException {
        // Removes every row with this feeUserNo, across all users and types.
        WhereBuilder wd = WhereBuilder.b("feeUserNo", "=", feeUserNo);
        db.delete(PaymentQuery.class,wd);
    }


    /**获取卡号支付记录
     * @param
     * @throws DbException
     */
    public List<PaymentQuery> getPaymentCard(int userId,int type) throws DbException {
        return db.selector(PaymentQuery.class)
                .where("userId","=",userId).and("type","=",type)
                .findAll();
    }

    /**删除所有卡号记录
     * @param
     * @throws DbException
     */
    public void deteleAll() throws DbException {
        // Without a WhereBuilder this clears the whole PaymentQuery table for all users.
        db.delete(PaymentQuery.class);
    }

}
