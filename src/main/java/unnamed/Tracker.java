package unnamed;

/**
 * What HitSender.getTracker returns.
 */
interface Tracker {
}
