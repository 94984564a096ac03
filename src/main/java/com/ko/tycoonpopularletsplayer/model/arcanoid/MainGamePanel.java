/*
 * Builds the whole round on top of GameView. start creates a fresh GameState, the level's blocks,
 * the paddle and the ball, and onSizeChanged calls it because all positions derive from the view's
 * width and height. update runs the update listeners in order only while the state is PLAYING: the
 * first moves the ball and resolves walls, hits and lost balls, and the second drops finished hit
 * effects. Every touch goes to both touch listeners, and onDraw paints a sorted copy of the
 * entities, then the status text and, outside PLAYING, the play-again box.
 */
package com.ko.tycoonpopularletsplayer.model.arcanoid;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.ko.tycoonpopularletsplayer.R;
import com.ko.tycoonpopularletsplayer.model.arcanoid.components.GameState;
import com.ko.tycoonpopularletsplayer.model.arcanoid.entities.BasicEntity;
import com.ko.tycoonpopularletsplayer.model.arcanoid.entities.Block;
import com.ko.tycoonpopularletsplayer.model.arcanoid.entities.Entity;
import com.ko.tycoonpopularletsplayer.model.arcanoid.entities.effects.HitEffect;
import com.ko.tycoonpopularletsplayer.model.arcanoid.entities.effects.ScoreDisplayHitEffect;
import com.ko.tycoonpopularletsplayer.model.arcanoid.entities.gui.ButtonTouchListener;
import com.ko.tycoonpopularletsplayer.model.arcanoid.helpers.Dimensions;
import com.ko.tycoonpopularletsplayer.model.arcanoid.helpers.MyColors;
import com.ko.tycoonpopularletsplayer.model.arcanoid.helpers.MyUpdateEventListener;
import com.ko.tycoonpopularletsplayer.model.arcanoid.helpers.TouchEventListener;
import com.ko.tycoonpopularletsplayer.model.arcanoid.levels.BlockType;
import com.ko.tycoonpopularletsplayer.model.arcanoid.levels.FirstLevel;
import com.ko.tycoonpopularletsplayer.model.arcanoid.levels.LevelMap;
import com.ko.tycoonpopularletsplayer.views.GameView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The arcanoid game: a paddle follows the touch, a ball bounces off the walls, the paddle and the
 * blocks. Its entities are drawn in zIndex order; the ball and the effects move in update events,
 * the paddle and the play-again button answer touch events.
 */
public final class MainGamePanel extends GameView {
    /**
     * Sizes are in pixels. BALL_SPEED moves the ball 6 pixels on each axis per update, and since
     * the speeds only ever change sign, the ball always travels at 45 degrees.
     */
    private static final int BLOCK_HEIGHT = 30;
    private static final int BLOCKS_TOP = 80;
    private static final int PADDLE_WIDTH = 120;
    private static final int BALL_SIZE = 16;
    private static final int BALL_SPEED = 6;

    /**
     * Every drawn object: blocks, paddle, ball and hit effects. moveBall counts the Blocks in it
     * to detect a win.
     */
    private final List<Entity> mEntities = new ArrayList<>();
    private final List<MyUpdateEventListener> mUpdateListeners = new ArrayList<>();
    private final List<TouchEventListener> mTouchListeners = new ArrayList<>();
    private final Paint mTextPaint = new Paint();
    private GameState mGameState;
    private BasicEntity mPaddle;
    private BasicEntity mBall;
    /**
     * Ball velocity per update; after a serve only the signs change.
     */
    private int mSpeedX, mSpeedY;
    /**
     * Set in start from the view size. Touches inside it restart the game, but only when the state
     * is not PLAYING.
     */
    private Rect mPlayAgainRect;

    public MainGamePanel(Context ctx) {
        super(ctx);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(dp(20));
        mUpdateListeners.add(new MyUpdateEventListener() {
            @Override
            public void handleUpdateEvent(MainGamePanel game) {
                moveBall();
            }
        });
        mUpdateListeners.add(new MyUpdateEventListener() {
            @Override
            public void handleUpdateEvent(MainGamePanel game) {
                // Loops over a copy because finished effects are removed from mEntities during the
                // loop.
                for (Entity entity : new ArrayList<>(mEntities)) {
                    if (entity instanceof HitEffect && ((HitEffect) entity).isFinished()) {
                        mEntities.remove(entity);
                    }
                }
            }
        });
        mTouchListeners.add(new TouchEventListener() {
            @Override
            public void handleTouchEvent(MainGamePanel game, MotionEvent event) {
                // Centers the paddle on the touch and clamps it to the view. On a 720-pixel view,
                // a touch at 700 gives min(600, 640) = 600, and a touch at 30 gives max(0, -30) =
                // 0.
                mPaddle.setX(Math.max(0, Math.min(getWidth() - PADDLE_WIDTH, (int) event.getX() - PADDLE_WIDTH / 2)));
            }
        });
        final ButtonTouchListener playAgain = new ButtonTouchListener() {
            @Override
            public void excute(MainGamePanel game, GameState gameState) {
                game.start();
            }
        };
        mTouchListeners.add(new TouchEventListener() {
            @Override
            public void handleTouchEvent(MainGamePanel game, MotionEvent event) {
                // The state is checked first, so during play a touch on that area only moves the
                // paddle.
                if (mGameState.getState() != GameState.State.PLAYING
                        && mPlayAgainRect.contains((int) event.getX(), (int) event.getY())) {
                    playAgain.excute(game, mGameState);
                }
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Every size change restarts the round, since block widths, the paddle position and the
        // play-again area depend on getWidth and getHeight, which are 0 before the first layout.
        start();
    }

    /**
     * Lays out the level's blocks, the paddle and the ball for a new game.
     */
    void start() {
        mEntities.clear();
        mGameState = new GameState();
        LevelMap level = new FirstLevel();
        // Integer division leaves the remainder unused at the right edge: 1080 pixels over 7
        // columns gives 154 each, with 2 pixels spare.
        int blockWidth = getWidth() / level.getCols();
        for (int row = 0; row < level.getRows(); row++) {
            for (int col = 0; col < level.getCols(); col++) {
                BlockType type = level.getBlockMap()[row][col];
                if (type != BlockType.EMPTY) {
                    // A 2-pixel inset on every side leaves a 4-pixel gap between neighbouring
                    // blocks.
                    mEntities.add(new Block(new Dimensions(col * blockWidth + 2, BLOCKS_TOP + row * BLOCK_HEIGHT + 2,
                            blockWidth - 4, BLOCK_HEIGHT - 4), type));
                }
            }
        }
        // The paddle is centered horizontally, 16 pixels tall, with its top 60 pixels above the
        // bottom of the view.
        mPaddle = new BasicEntity(new Dimensions((getWidth() - PADDLE_WIDTH) / 2, getHeight() - 60, PADDLE_WIDTH, 16), Color.WHITE);
        mBall = new BasicEntity(new Dimensions(0, 0, BALL_SIZE, BALL_SIZE), Color.rgb(255, 202, 40));
        // zIndex 1 makes the ball draw after entities with a lower zIndex.
        mBall.setzIndex(1);
        mEntities.add(mPaddle);
        mEntities.add(mBall);
        mPlayAgainRect = new Rect(getWidth() / 4, getHeight() / 2, getWidth() * 3 / 4, getHeight() / 2 + 80);
        serveBall();
    }

    private void serveBall() {
        // Centers the ball on the paddle, 2 pixels above it: (120 - 16) / 2 = 52 pixels in from
        // the paddle's left edge. It then sends the ball up and to the right.
        mBall.setX(mPaddle.getX() + (PADDLE_WIDTH - BALL_SIZE) / 2);
        mBall.setY(mPaddle.getY() - BALL_SIZE - 2);
        mSpeedX = BALL_SPEED;
        mSpeedY = -BALL_SPEED;
    }

    private void moveBall() {
        mBall.setX(mBall.getX() + mSpeedX);
        mBall.setY(mBall.getY() + mSpeedY);
        // A wall hit only flips the horizontal direction; the ball is not moved back inside the
        // view.
        if (mBall.getX() < 0 || mBall.getX() + BALL_SIZE > getWidth()) {
            mSpeedX = -mSpeedX;
        }
        if (mBall.getY() < 0) {
            // Math.abs instead of negation, so the ball keeps heading down even if it is still
            // above 0 on the next update.
            mSpeedY = Math.abs(mSpeedY);
        }
        // Only a falling ball bounces off the paddle, so overlapping it for several updates does
        // not flip the ball back and forth.
        if (mSpeedY > 0 && Rect.intersects(mBall.getRect(), mPaddle.getRect())) {
            mSpeedY = -mSpeedY;
        }
        // At most one block is hit per update. The break is also needed because mEntities changes
        // inside this for-each, and going on would throw ConcurrentModificationException.
        for (Entity entity : mEntities) {
            if (entity instanceof Block && Rect.intersects(mBall.getRect(), entity.getRect())) {
                mEntities.remove(entity);
                // Points come from the hit block's type.
                mGameState.addScore(((Block) entity).getType().getPoints());
                Rect hit = entity.getRect();
                // The effect appears at the hit block's center and is removed by the second update
                // listener once it has finished.
                mEntities.add(new ScoreDisplayHitEffect(hit.centerX(), hit.centerY(), hit.width(), hit.height(), new Paint()));
                mSpeedY = -mSpeedY;
                break;
            }
        }
        // A ball that falls below the view costs a life and is served again from the paddle's
        // current position.
        if (mBall.getY() > getHeight()) {
            mGameState.loseLife();
            serveBall();
        }
        // The win check runs after the hit, so clearing the last block sets WON in the same
        // update.
        boolean blocksLeft = false;
        for (Entity entity : mEntities) {
            blocksLeft |= entity instanceof Block;
        }
        if (!blocksLeft) {
            mGameState.setState(GameState.State.WON);
        }
    }

    @Override
    public void update() {
        // Nothing moves outside PLAYING, so after a win the board stays frozen until play again is
        // tapped.
        if (mGameState.getState() == GameState.State.PLAYING) {
            for (MyUpdateEventListener listener : mUpdateListeners) {
                listener.handleUpdateEvent(this);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touch listeners run in the order they were added: the paddle first, then play-again.
        for (TouchEventListener listener : mTouchListeners) {
            listener.handleTouchEvent(this, event);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(MyColors.getBackground());
        // Sorting a copy leaves mEntities in insertion order. The comparator sorts by ascending
        // zIndex, so a higher zIndex is drawn later and on top.
        List<Entity> entities = new ArrayList<>(mEntities);
        Collections.sort(entities, new Comparator<Entity>() {
            @Override
            public int compare(Entity a, Entity b) {
                return a.getzIndex() - b.getzIndex();
            }
        });
        for (Entity entity : entities) {
            // save and restore keep any canvas change made by one entity from reaching the next.
            canvas.save();
            entity.render(this, canvas, mGameState);
            canvas.restore();
        }
        canvas.drawText(getContext().getString(R.string.arcanoid_status, mGameState.getScore(), mGameState.getLives()),
                20, 50, mTextPaint);
        if (mGameState.getState() != GameState.State.PLAYING) {
            canvas.drawText(getContext().getString(mGameState.getState() == GameState.State.WON
                    ? R.string.arcanoid_won : R.string.arcanoid_lost), mPlayAgainRect.left, mPlayAgainRect.top - 20, mTextPaint);
            // The box is filled with the white text paint, so its label is drawn in black and the
            // paint is set back to white for the next frame's status text.
            canvas.drawRect(mPlayAgainRect, mTextPaint);
            mTextPaint.setColor(Color.BLACK);
            canvas.drawText(getContext().getString(R.string.play_again), mPlayAgainRect.left + 20,
                    mPlayAgainRect.centerY() + dp(7), mTextPaint);
            mTextPaint.setColor(Color.WHITE);
        }
    }

    /**
     * Package-private accessors that hand out the live list and objects, not copies.
     */
    List<Entity> getEntities() {
        return mEntities;
    }

    GameState getGameState() {
        return mGameState;
    }

    BasicEntity getBall() {
        return mBall;
    }
}
