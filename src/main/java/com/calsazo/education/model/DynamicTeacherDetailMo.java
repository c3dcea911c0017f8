/*
 * Holds one teacher post as a plain data object with public fields and no behaviour, plus a nested
 * AudioSet for the audio set attached to the post. Callers read and write the fields directly, and
 * nothing is validated or defaulted beyond Java's zero, false and null.
 */
package com.calsazo.education.model;

public class DynamicTeacherDetailMo {

	public int status; 
    public String teacherId;
    public String setId;
    public String teacherNickname;  //教师姓名
	public String teacherAvatarUrl; // 教师头像地址
    public String createTimeListStr;
    public String createTimeDetailStr;
    public Integer teacherCourseYear;
    public Integer teacherGender;
    public Integer teacherStar;
    public int dynamicType;// dynamic type 0-text, 1-text with audio, 2-text with picture
    public String description; 
    public Integer countComment;
    public Integer countUpVote;
    /**
     * canUpVote and canDelete are primitive booleans, so a value that is never set reads as false.
     */
    public boolean canUpVote;
    public boolean canDelete;
    public AudioSet audioSet;


    public Long createTime;
    public Long updateTime;

	/**
	 * AudioSet keeps its good, mid and bad counts as three separate primitive ints, so unset
	 * counts read as 0.
	 */
	public static class AudioSet{
		public String id;
		public String teacherId;
		public int type;

		public String name;
		public Integer price;
		public Integer countSales;

		public int goodCounts;
		public int midCounts;
		public int badCounts;

		public Long createTime;
		public Long updateTime;
	}

	public long id;
	public String  gradeIds;
	public String  gradeIdsStr;
	public String  gradeStr;
	public String  imageUrl1;
	public String  imageUrl2;
	public String  imageUrl3;
	public String  imageUrl4;
}
