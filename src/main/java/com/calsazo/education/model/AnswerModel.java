/*
 * Holds one question with its answer, analysis, tag, score, subject, image and audio, using the
 * Gson keys named in each SerializedName. Keys absent from the input keep the defaults set here:
 * empty strings, score 0.0, subject -1 and a new AudioModel.
 */
package com.calsazo.education.model;

import com.google.gson.annotations.SerializedName;

public class AnswerModel {
  @SerializedName("question_id")
  public String question_id = "";
  @SerializedName("question_body")
  public String question_body = "";
  /**
   * The key differs from the field name, so renaming the field leaves the key unchanged.
   */
  @SerializedName("question_body_html")
  public String question_html = "";
  @SerializedName("answer_analysis")
  public String answer_analysis = "";
  @SerializedName("question_tag")
  public String question_tag = "";
  @SerializedName("question_answer")
  public String quesiton_answer = "";
  @SerializedName("score")
  public double score = 0.0d;
  @SerializedName("subject")
  public int subject = -1;
  @SerializedName("image_id")
  public String image_id = "";
  /**
   * Unlike the other strings, image_url has no default and stays null when its key is absent.
   */
  @SerializedName("image_url")
  public String image_url;
  @SerializedName("audio")
  public AudioModel audio = new AudioModel();

}
