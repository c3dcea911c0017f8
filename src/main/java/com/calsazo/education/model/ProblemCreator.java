/*
 * Rebuilds Problem objects from a parcel for Problem.CREATOR and allocates Problem arrays.
 * createFromParcel starts from a new Problem, so any field it does not read keeps its field
 * default. It then reads the values in exactly the order Problem.writeToParcel wrote them.
 */
package com.calsazo.education.model;

import android.os.Parcel;
import android.os.Parcelable;

final class ProblemCreator implements Parcelable.Creator {
	@Override
	public final Problem createFromParcel(Parcel source) {
		
		Problem problem = new Problem();
		problem.user_name = source.readString();
		problem.imgPath = source.readString();
		problem.imgUuid = source.readString();
		problem.id = source.readString();
		problem.qid = source.readString();
		problem.img_url = source.readString();
		
		problem.regResult = source.readString();
		problem.content = source.readString();
		problem.kind = source.readInt();
		problem.from = source.readString();
		problem.timeStamp = source.readLong();
		problem.status = source.readInt();
		problem.statusCode = source.readInt();
		problem.index = source.readInt();
		problem.hasAudio = source.readInt();
		problem.isPay = source.readInt();
		problem.hasNewAudio = source.readInt();
		problem.isNew = source.readInt();
		problem.reason = source.readString();
		problem.newAudioQuestionId = source.readString();
		
		return problem;
	}

	@Override
	public final Problem[] newArray(int size) {
		return new Problem[size];
	}
}
