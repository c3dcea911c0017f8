/*
 * Reports a bought flag and a gold total; the defaults make a new instance read as not bought,
 * zero gold, status 0.
 */
package com.calsazo.education.model;

public class IsBuyModel {
	public BuyResult result = new BuyResult();
	public int status = 0;
	public String msg = "";
	/**
	 * As a non-static inner class, each BuyResult is bound to an enclosing IsBuyModel.
	 */
	public class BuyResult{
		public boolean buy = false;
		public Integer totalGold = 0;

	}

	@Override
	public String toString() {
		// result can be set to null after construction; then only msg and status are printed, so
		// msg "ok" with status 0 gives "ok status:0".
		if(null == result){
			return msg + " status:" + status;
		}else{
			return msg + " isBuy:" + result.buy + " totalGold:" + result.totalGold + " status:" + status;
		}
	}
}
