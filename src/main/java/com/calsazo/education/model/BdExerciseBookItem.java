package com.calsazo.education.model;

/**
 * When type is 1 the setId points at the album; when type is 0 it equals id.
 */
public class BdExerciseBookItem {

    public String   id;//音频列表的ID
    public int      type;//音频列表的类型,0为专辑,1为讲义
    public String   setId;//音频列表的ID,音频列表类型为专辑时等于id,为讲义时等于指向专辑ID
    public String   name;//音频列表名称
    public String   description;//音频列表标题
    public String   subjectIds;//学科ID
    public String   gradeIds;//年级ID
    public int      price;//价格
    public String   author;//作者
    public String   authorDesc;//作者头衔
    public int      goodCounts;//好评数
    public int      midCounts;//中评数
    public int      badCounts;//差评数
    public int      countAudio;//语音数
    public int      status;//状态[1：上架][2：下架][3：待审核][4：已过期][5：非法]
    public long     createTime;//创建时间
    public long     updateTime;//修改时间
    public String   audioIds;//内容音频列表
    public StudentComment studentComment;//学生评论
    public String   teacherId;//发布者ID
    /**
     * Here isFree is an int flag, not a boolean like AudioSet uses.
     */
    public int      isFree;//是否免费 [0: 否] [1:是]
    public int      topTag;//置顶标签[0:不置顶][1:置顶]
    public int      countSales;//销售量
    /**
     * This holds a JSON string of a PriceItem list that must be parsed separately.
     */
    public String   items;//以json List<PriceItem>
    public long   orderNo;//排序
    /**
     * Three purchase flags come from the response, and nothing here keeps them in agreement.
     */
    public boolean  isBuy;//是否已购买
    public boolean  buyStatus;//是否已购买
    public boolean  isPay;//是否已购买

    public class StudentComment {

    	public String	exercisesId;//讲义列表的ID
    	public String	comment;//评论
    	public boolean	hasComment;
    	public int		type;//评论类型[0:好评][1:中评][2:差评]

    }
}
