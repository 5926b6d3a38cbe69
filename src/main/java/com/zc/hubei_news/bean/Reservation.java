/*
 * Row type for a local reservations table mapped through xUtils annotations: each @Column name is
 * the stored column, and the id column is the table's key. setReservation copies a Program's name,
 * id and start time into the row. Channel fields, date, reservation time and type must be set
 * separately before saving.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

//节目预约表
@Table(name = "am_reservation")
public class Reservation implements Serializable {
    /**
     * Marked isId, so xUtils treats this column as the row key; a row built in code carries the
     * int default 0 until set.
     */
    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "program_title")
    private String program_title;//节目名称
    @Column(name = "program_startime")
    private String program_startime;//节目时间
    @Column(name = "program_date")
    private String program_date;//节目日期
    /**
     * The Column name strings, not the field names, decide where values are stored; changing one
     * stops existing rows from mapping to this field.
     */
    @Column(name = "channle_id")
    private int channle_id;//频道ID
    @Column(name = "channel_title")
    private String channel_title;//频道名称
    @Column(name = "chanel_img")
    private String chanel_img;//频道图标
    /**
     * A long, unlike the program time and date fields, which stay as text.
     */
    @Column(name = "reservationtime")
    private long reservationtime;//预约时间
    @Column(name = "program_id")
    private String program_id;//节目id
    @Column(name = "chanel_type")
    private int chanel_type;//频道类型

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getProgram_title() {
        return program_title;
    }

    public void setProgram_title(String program_title) {
        this.program_title = program_title;
    }

    public String getProgram_startime() {
        return program_startime;
    }

    public void setProgram_startime(String program_startime) {
        this.program_startime = program_startime;
    }

    public String getProgram_date() {
        return program_date;
    }

    public void setProgram_date(String program_date) {
        this.program_date = program_date;
    }

    public int getChannle_id() {
        return channle_id;
    }

    public void setChannle_id(int channle_id) {
        this.channle_id = channle_id;
    }

    public String getChannel_title() {
        return channel_title;
    }

    public void setChannel_title(String channel_title) {
        this.channel_title = channel_title;
    }

    public String getChanel_img() {
        return chanel_img;
    }

    public void setChanel_img(String chanel_img) {
        this.chanel_img = chanel_img;
    }

    public long getReservationtime() {
        return reservationtime;
    }

    public void setReservationtime(long reservationtime) {
        this.reservationtime = reservationtime;
    }

    public String getProgram_id() {
        return program_id;
    }

    public void setProgram_id(String program_id) {
        this.program_id = program_id;
    }

    //转换为预约对象
    public void setReservation(Program p) {
        // Only these three fields come from Program. The channel id, title, icon and type are not
        // read from p.getChannel() here. No time conversion happens, so program_startime keeps
        // Program's raw string.
        setProgram_title(p.getName());
        setProgram_id(p.getProgramid());
        setProgram_startime(p.getStartTime());
    }

    public int getChanel_type() {
        return chanel_type;
    }

    public void setChanel_type(int chanel_type) {
        this.chanel_type = chanel_type;
    }
}
