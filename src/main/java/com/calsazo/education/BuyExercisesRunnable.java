/*
 * Deferred purchase step posted by BuyExercisesHandler. When the UI thread runs it, it calls the
 * activity's buyExercises with the id, free flag and price captured when the payload was parsed.
 */
package com.calsazo.education;

final class BuyExercisesRunnable implements Runnable {

    final BuyExercisesHandler outer;
    final String exercisesId;
    final boolean isFree;
    final int price;

    BuyExercisesRunnable(BuyExercisesHandler outer, String exercisesId, boolean isFree, int price) {
        this.outer = outer;
        this.exercisesId = exercisesId;
        this.isFree = isFree;
        this.price = price;
    }

    @Override
    public final void run() {
        outer.activity.buyExercises(exercisesId, isFree, price);
    }
}
