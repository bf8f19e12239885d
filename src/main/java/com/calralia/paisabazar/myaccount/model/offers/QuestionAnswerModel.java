/*
 * Public-field holder for an int id with class name, image source, title and info text.
 */
package com.calralia.paisabazar.myaccount.model.offers;

public class QuestionAnswerModel {

    public int id;

    public String className;

    public String imgSrc;

    public String titleText;

    public String infoText;
}
