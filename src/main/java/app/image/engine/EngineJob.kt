package app.image.engine

import app.autoreply.rulestore.BitmapStreamDecoder
import app.image.executor.TaskExecutor

/** Told when an image-load job completes or is cancelled. */
interface JobListener

/** One image load, with the executors it runs on and who is told of its end. */
class EngineJob(
    val diskCacheExecutor: TaskExecutor,
    val sourceExecutor: TaskExecutor,
    val sourceUnlimitedExecutor: TaskExecutor,
    val animationExecutor: TaskExecutor,
    val jobListener: JobListener?,
    val resourceListener: JobListener?,
    val decoder: BitmapStreamDecoder?
)
