/*
 * Connects the exercise view to an ExerciseModel that this presenter creates itself. On each
 * request it reads the context and record from the view at that moment. A successful upload is
 * reported back through upDoExerciseRecordSuccess.
 */
package com.ixraria.zhuchengjiaoyu.ui.fragment.doexercise.chapterexercise;

import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;

public class ExercisePresenter implements ExerciseContract.IExercisePresenter {

    private ExerciseContract.IExerciseView exerciseView;
    private ExerciseContract.IExerciseModel exerciseModel;

    public ExercisePresenter(ExerciseContract.IExerciseView exerciseView) {
        this.exerciseView = exerciseView;
        exerciseModel = new ExerciseModel();
    }

    @Override
    public void upDoExerciseRecord() {
        // getRecordBean is called when the upload starts, so the view must hold the finished
        // record before calling this method.
        exerciseModel.upDoExerciseRecord(exerciseView.getcontext(), exerciseView.getRecordBean(), new OnHttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                exerciseView.upDoExerciseRecordSuccess(result);
            }

            @Override
            public void onFail(String result) {

            }
        });
    }
}
