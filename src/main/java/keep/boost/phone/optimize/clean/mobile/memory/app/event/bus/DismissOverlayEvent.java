package keep.boost.phone.optimize.clean.mobile.memory.app.event.bus;

public class DismissOverlayEvent {
}
