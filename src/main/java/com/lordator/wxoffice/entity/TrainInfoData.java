/*
 * Groups the full details of one training: the TrainData record plus lists of pictures,
 * participants, related files and reviews, and an int count. Setters keep the given references as
 * they are, with no copy or null check, so a list never set reads back as null.
 */
package com.lordator.wxoffice.entity;

import java.util.List;

public class TrainInfoData extends Data {
    /**
* 职工培训详细
*/
    private List<PictureData> pictureList;

    public List<PictureData> getPictureList() {
        return pictureList;
    }

    public void setPictureList(List<PictureData> pictureList) {
        this.pictureList = pictureList;
    }

    /**
     * Count is set on its own; nothing here ties it to the size of any list, so it can differ from
     * them.
     */
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    private TrainData trains;

    public TrainData getTrains() {
        return trains;
    }

    public void setTrains(TrainData trains) {
        this.trains = trains;
    }

    private List<NameData> participantList;

    public List<NameData> getParticipantList() {
        return participantList;
    }

    public void setParticipantList(List<NameData> participantList) {
        this.participantList = participantList;
    }

    private List<FileData> relevant;

    public List<FileData> getRelevant() {
        return relevant;
    }

    public void setRelevant(List<FileData> relevant) {
        this.relevant = relevant;
    }

    private List<DiscussData> reviewList;

    public List<DiscussData> getReviewList() {
        return reviewList;
    }

    public void setReviewList(List<DiscussData> reviewList) {
        this.reviewList = reviewList;
    }
}
