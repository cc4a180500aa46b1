package com.seldetec.autohubuganda;

/**
 * A list entry read through getValue(Posts.class). The vehicle index entries hold only "maker";
 * the children of "Makers" hold image1, title and web.
 */
public class Posts {

    private String maker, image1, title, web;

    /**
     * The empty constructor and the setters let getValue(Posts.class) build an entry; any field
     * missing from the node stays null.
     */
    public Posts() {
    }

    public String getMaker() {
        return maker;
    }

    public void setMaker(String maker) {
        this.maker = maker;
    }

    public String getImage1() {
        return image1;
    }

    public void setImage1(String image1) {
        this.image1 = image1;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getWeb() {
        return web;
    }

    public void setWeb(String web) {
        this.web = web;
    }
}
