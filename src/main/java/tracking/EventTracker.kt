package tracking

/** Supplies a value when an event is tracked (for example the id of the lesson playing now). */
typealias EventTracker<T> = () -> T?
