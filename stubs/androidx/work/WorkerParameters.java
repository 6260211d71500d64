package androidx.work;

/** Stand-in for androidx.work.WorkerParameters (see Data): what a worker is started with. */
public final class WorkerParameters {
    private final Data inputData;

    /**
     * WorkManager's constructor also takes the work's id, tags, run attempt count and executors;
     * this one holds only the input Data.
     */
    public WorkerParameters(Data inputData) {
        this.inputData = inputData;
    }

    public Data getInputData() {
        return inputData;
    }
}
