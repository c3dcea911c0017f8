/*
 * Holds a status code and a message around one SubjectAndKnowledge result.
 */
package com.calsazo.education.model;

public class DefaultKnowledgeMode {

   public int status;
   public String msg;
   public SubjectAndKnowledge result;

}
