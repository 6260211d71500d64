package app.base;

/** The base of the app's single-instance services (game SDK, payment, stats, image loader, promo dialog). */
public class ServiceRegistry {
}
