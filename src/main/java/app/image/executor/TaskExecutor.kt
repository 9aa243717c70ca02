package app.image.executor

import java.util.concurrent.Executor

/** An executor of image-load jobs. */
interface TaskExecutor : Executor
