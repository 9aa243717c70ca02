package schedule

import outcomes.ErrorResult
import payload.Payload

/** An item delivered to a pending request's receiver. */
class ScheduleDispatch(@JvmField val item: Any?) : Payload

/** The failure of a pending request. */
class ScheduleCallback(@JvmField val error: Throwable?) : ErrorResult
