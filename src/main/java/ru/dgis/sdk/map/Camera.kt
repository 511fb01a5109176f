/*
 * Adds movement control to BaseCamera. Each move starts a motion and returns a Future of its
 * CameraAnimatedMoveResult, while the animatedMoveStarted and animatedMoveFinished channels report
 * starts and outcomes. Follow controllers are added and removed one at a time, and a single custom
 * follow controller is set or removed separately.
 */
package ru.dgis.sdk.map

import ru.dgis.sdk.Channel
import ru.dgis.sdk.Duration
import ru.dgis.sdk.Future
import ru.dgis.sdk.StatefulChannel

class Camera(nativePtr: Long) : BaseCamera(nativePtr) {
    val state: CameraState get() = _state()

    val stateChannel: StatefulChannel<CameraState> get() = _stateChannel()

    val behaviour: CameraBehaviourChange get() = _behaviour()

    val behaviourChannel: StatefulChannel<CameraBehaviourChange> get() = _behaviourChannel()

    val animatedMoveFinished:
        Channel<CameraAnimatedMoveResult>
        get() = _animatedMoveFinished()

    val animatedMoveStarted: Channel<CameraAnimatedMoveReason> get() = _animatedMoveStarted()

    external fun setBehaviour(behaviour: CameraBehaviour)

    /**
     * With defaults, move(position) runs a 300 ms DEFAULT animation.
     */
    external fun move(
        position: CameraPosition,
        time: Duration = Duration.ofMilliseconds(300),
        animationType: CameraAnimationType = CameraAnimationType.DEFAULT
    ): Future<CameraAnimatedMoveResult>

    /**
     * Here a CameraMoveController drives the motion in place of a target position, duration and
     * animation type.
     */
    external fun move(moveController: CameraMoveController): Future<CameraAnimatedMoveResult>
    
    external fun setCustomFollowController(followController: CustomFollowController)

    external fun removeCustomFollowController()

    external fun addFollowController(followController: FollowController)

    /**
     * Takes the same controller instance that was passed to addFollowController.
     */
    external fun removeFollowController(followController: FollowController)

    external fun processMovementAndStop()

    private external fun _state(): CameraState

    private external fun _stateChannel(): StatefulChannel<CameraState>

    private external fun _behaviour(): CameraBehaviourChange

    private external fun _behaviourChannel(): StatefulChannel<CameraBehaviourChange>

    private external fun _animatedMoveFinished(): Channel<CameraAnimatedMoveResult>

    private external fun _animatedMoveStarted(): Channel<CameraAnimatedMoveReason>

    companion object
}
