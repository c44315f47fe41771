package keep.boost.phone.optimize.clean.mobile.memory.app.data.event;

public class StateChangeEvent {
}
