/*
 * Stores Reservation records with four operations: a lookup by channle_id plus exact
 * reservationtime, insert-or-update, delete by row id, and a full listing. DbException goes to the
 * caller.
 */
package com.zc.hubei_news.db;

import com.zc.hubei_news.base.App;
import com.zc.hubei_news.bean.Reservation;

import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

public class ReservationDao {

	private DbManager db;
	public ReservationDao(){
		try {
			db = x.getDb(App.getDaoConfig());
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	public Reservation isReservated(int id, long time) throws DbException{
		// Both the channel and the time must match exactly, so a reservation at another time on
		// the same channel is not found. Returns null when nothing matches.
		Reservation reservation = db.selector(Reservation.class)
				.where("channle_id","=",id)
				.and("reservationtime","=",time)
				.findFirst();
		if(reservation!=null){
			return reservation;
		}else{
			return null;
		}
	}

	public void addReservation(Reservation reservation) throws DbException{
		// saveOrUpdate lets xUtils choose between insert and update from the record's primary key.
		db.saveOrUpdate(reservation);
	}

	public void deteleReservation(int id) throws DbException{
		// Deletes by the row's "id" column, not by channle_id.
		WhereBuilder wd = WhereBuilder.b("id", "=", id);
		db.delete(Reservation.class,wd);
	}

	public List<Reservation> getReservations() throws DbException{
		return db.selector(Reservation.class).findAll();
	}
}
