// Stand-in for Hyphenate EaseUI: a chat user's display data (nick, avatar text and colour).
package com.hyphenate.easeui.domain;

public class EaseUser {
    private final String username;
    private String nick;
    private String imageName;
    private int imageColor;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public int getImageColor() {
        return imageColor;
    }

    public void setImageColor(int imageColor) {
        this.imageColor = imageColor;
    }
}
