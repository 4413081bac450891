/*
 * Carries one feedback submission: the message text, the sender's contact, and the app's name and
 * version name. The constructor fills all four, and getter and setter pairs read or replace each
 * one.
 */
package com.minetra.smartrecognize.bean;

public class FeedBackRequest {
    private String  FeedbackContent  ;
    private String  FeedbackContact  ;
    private String  FeedbackAppName   ;
    private String  FeedbackAppVName  ;

    /**
     * Arguments go in field order: content, contact, app name, app version name. None is checked,
     * so a null is stored as given.
     */
    public FeedBackRequest(String feedbackContent, String feedbackContact, String feedbackAppName, String feedbackAppVName) {
        FeedbackContent = feedbackContent;
        FeedbackContact = feedbackContact;
        FeedbackAppName = feedbackAppName;
        FeedbackAppVName = feedbackAppVName;
    }

    public String getFeedbackContent() {
        return FeedbackContent;
    }

    public void setFeedbackContent(String feedbackContent) {
        FeedbackContent = feedbackContent;
    }

    public String getFeedbackContact() {
        return FeedbackContact;
    }

    public void setFeedbackContact(String feedbackContact) {
        FeedbackContact = feedbackContact;
    }

    public String getFeedbackAppName() {
        return FeedbackAppName;
    }

    public void setFeedbackAppName(String feedbackAppName) {
        FeedbackAppName = feedbackAppName;
    }

    public String getFeedbackAppVName() {
        return FeedbackAppVName;
    }

    public void setFeedbackAppVName(String feedbackAppVName) {
        FeedbackAppVName = feedbackAppVName;
    }

    /**
     * Wraps each field in single quotes, so a null field prints as the text null inside them, e.g.
     * FeedbackContact='null'.
     */
    @Override
    public String toString() {
        return "FeedBackRequest{" +
                "FeedbackContent='" + FeedbackContent + '\'' +
                ", FeedbackContact='" + FeedbackContact + '\'' +
                ", FeedbackAppName='" + FeedbackAppName + '\'' +
                ", FeedbackAppVName='" + FeedbackAppVName + '\'' +
                '}';
    }
}
