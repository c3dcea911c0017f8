package com.calsazo.education.model;

public class XxbMemberInfoResult {

   //status：状态码
   public int status;

   //result: {} 会员信息
   public XxbMemberInfoModel result;

   //msg：状态码说明
   public String msg;

   /**
    * xxb member info result model
    */
   public class XxbMemberInfoModel{

       /**
        * vip_type codes: 1 regular, 2 trial, 3 full, 4 expired; there is no code for a value
        * outside 1 to 4.
        */
       public String user_id;

       /**
        * 会员类型，1:普通会员，2：体验会员，3：正式会员，4：到期会员
        */
       public int vip_type;

       /**
        * 会员到期时间
        */
       public long vip_expire_time;
   }
}
